/*
 * Declares the Retrofit endpoints of the app's backend: each method is a form-encoded POST to one
 * PHP path and returns an unexecuted Call whose body is read as a String. Every endpoint except
 * getInvite takes the account's user and pass fields, so credentials travel with each request;
 * pool, code, balance and similar values go as extra string fields. Paths begin with a slash, so
 * Retrofit resolves them from the host root of the base URL rather than beneath any path it
 * carries.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    @FormUrlEncoded
    @POST("/login.php")
    Call<String> login(@Field("user") String username,
                       @Field("pass") String pass);

    /**
     * In UserRepository the userdata field receives a Gson-serialized PoolSummary.
     */
    @FormUrlEncoded
    @POST("/savedata.php")
    Call<String> saveData(@Field("user") String username,
                          @Field("pass") String pass,
                          @Field("userdata") String userData);


    /**
     * personal is sent alongside the invite code; UserRepository fills it from the personal_coin
     * preference.
     */
    @FormUrlEncoded
    @POST("/checkinvite.php")
    Call<String> checkInvite(@Field("user") String user,
                             @Field("pass") String pass,
                             @Field("code") String code,
                             @Field("personal") String personal);

    @FormUrlEncoded
    @POST("/signup.php")
    Call<String> signUp(@Field("user") String username,
                        @Field("pass") String pass);

    @FormUrlEncoded
    @POST("/savebalance.php")
    Call<String> saveBalance(@Field("user") String username,
                             @Field("pass") String pass,
                             @Field("balance") String balance);


    @FormUrlEncoded
    @POST("/addcompletiontopool.php")
    Call<String> addCompletionToPool(@Field("user") String username,
                                     @Field("pass") String pass,
                                     @Field("pool") String pool,
                                     @Field("points") String points);

    @FormUrlEncoded
    @POST("/getdata.php")
    Call<String> getUserData(@Field("user") String username,
                             @Field("pass") String pass);
    @FormUrlEncoded
    @POST("/getpoolinfo.php")
    Call<String> getPoolInfo(@Field("user") String username,
                             @Field("pass") String pass,
                             @Field("pool") String pool);

    @FormUrlEncoded
    @POST("/getdailypoolrevenue.php")
    Call<String> getDailyPoolRevenue(@Field("user") String username,
                             @Field("pass") String pass);

    @FormUrlEncoded
    @POST("/joinpool.php")
    Call<String> joinPool(@Field("user") String username,
                          @Field("pass") String pass,
                          @Field("pool") String pool);
    /**
     * Only the user field is sent here, with no password.
     */
    @FormUrlEncoded
    @POST("/getinvite.php")
    Call<String> getInvite(@Field("user") String user);

    @FormUrlEncoded
    @POST("/getinvitedrevenue.php")
    Call<String> getInvitedRevenue(@Field("user") String user,
                              @Field("pass") String pass);

    @FormUrlEncoded
    @POST("/getinvitedcount.php")
    Call<String> getInvitedCount(@Field("user") String user,
                              @Field("pass") String pass);

}
