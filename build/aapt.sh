#!/bin/bash
# Makes R (app and every library package) and the resource file Robolectric loads, with Debian's aapt 1.
# Each library's classes.jar is unpacked onto the class path (target/classes): Maven puts no AAR there.
# The libraries' res/ get three text fixes that aapt 1 needs; then test_config.properties points Robolectric at them.
set -e
T=target
G=$T/generated-sources/r
mkdir -p $G $T/classes $T/test-classes/com/android/tools
S=()
P=()
for a in $T/aars/*.aar; do
    d=${a%.aar}
    if [ ! -d $d ]; then
        unzip -qq $a -d $d
        [ -f $d/classes.jar ] && unzip -qqo $d/classes.jar -d $T/classes
    fi
    if [ -d $d/res ]; then
        find $d/res -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
            -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
        find $d/res -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
        S+=(-S $d/res)
    fi
    if [ -f $d/AndroidManifest.xml ]; then
        P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
    fi
done
aapt package -f -m -J $G -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" --auto-add-overlay \
    --extra-packages "$(IFS=:; echo "${P[*]}")" -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<END
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.meldero.earndoge
END
