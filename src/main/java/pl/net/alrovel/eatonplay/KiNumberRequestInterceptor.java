/*
 * Retrofit interceptor that adds the KI number given at construction as a KiNumber header on every
 * request it intercepts.
 */
package pl.net.alrovel.eatonplay;

import retrofit.RequestInterceptor;

public class KiNumberRequestInterceptor implements RequestInterceptor {

    private String kiNumber;

    public KiNumberRequestInterceptor(String kiNumber){
        this.kiNumber = kiNumber;
    }

    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("KiNumber", this.kiNumber);
    }
}
