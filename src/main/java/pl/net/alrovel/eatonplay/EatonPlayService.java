/*
 * Retrofit interface for the user API: registration, submitting a code as a path segment, and
 * fetching the user's info.
 */
package pl.net.alrovel.eatonplay;

import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface EatonPlayService {
    @GET("/userapi/register/")
    Response register();

    @POST("/userapi/addcode/{code}")
    Response addCode(@Path("code") String code);

    @GET("/userapi/getuserinfo")
    UserInfoViewModel getUserInfo();
}
