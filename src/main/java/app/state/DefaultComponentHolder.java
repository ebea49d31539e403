/*
 * Holds an id, overlays, settings and style, all fixed at construction. Only the style and the
 * settings are reachable through the ComponentHolder interface.
 */
package app.state;

import settings.Settings;

public class DefaultComponentHolder implements ComponentHolder {


    public final long id;
    public final Overlays overlays;
    public final Settings settings;
    public final Style style;

    public DefaultComponentHolder(long id, Overlays overlays, Settings settings, Style style, int defBg, int defBgRes) {
        this.id = id;
        this.overlays = overlays;
        this.settings = settings;
        this.style = style;
    }


    @Override
    public Style getStyle() {
        return style;
    }

    @Override
    public Settings getSettings() {
        return settings;
    }
}
