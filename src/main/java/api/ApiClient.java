/*
 * Builds one Retrofit proxy of EarnDogeApi in the constructor and exposes it as the final api
 * field, so every request made through it shares one base URL, one Gson converter and one callback
 * executor.
 */
package api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public final EarnDogeApi api;

    public ApiClient() {
        // This client is built but never passed to Retrofit, which falls back to a default OkHttpClient.
        new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(3, TimeUnit.SECONDS)
                .build();

        // Lenient mode lets Gson read response bodies that are not strict JSON instead of failing
        // the request.
        Gson gson = new GsonBuilder().setLenient().create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("earndoge.api.url", "https://api-server.example/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                // Call callbacks on the main thread, as Retrofit does on Android, also where the VM is not Dalvik (Robolectric)
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();

        api = retrofit.create(EarnDogeApi.class);
    }

}
