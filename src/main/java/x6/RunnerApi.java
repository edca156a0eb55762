/*
 * A Retrofit interface in which getVersion requests base URL plus version and reads the reply as
 * VersionInfo.
 */
package x6;

import m8.Call;

import model.VersionInfo;

import retrofit2.http.GET;

/**
 * The backend's mobile API, relative to the base URL that MyApp gives.
 */
public interface RunnerApi {
    @GET("version")
    Call<VersionInfo> getVersion();
}
