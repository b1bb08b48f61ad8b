/*
 * Builds a Retrofit client for ApiService with Gson conversion; the base URL comes from the
 * backend.url system property, or a default host if it is unset, and each call builds a fresh
 * client.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiServiceFactory {
    public static ApiService createApiService(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("backend.url", "https://backend.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(ApiService.class);
    }
}
