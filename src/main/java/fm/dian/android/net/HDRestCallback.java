package fm.dian.android.net;

import fm.dian.android.model.RestError;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

/**
 * Turns Retrofit's replies into the reply's headers, or the server's error code and message.
 */
public abstract class HDRestCallback<T> implements Callback<T> {

    public abstract void success(T data, List<HDHeader> headers);

    public abstract void failure(RestError error);

    @Override
    public void success(T data, Response response) {
        List<HDHeader> headers = new ArrayList<>();
        for (Header header : response.getHeaders()) {
            // the status line comes as a header without a name
            if (header.getName() != null) {
                headers.add(new HDHeader(header.getName(), header.getValue()));
            }
        }
        success(data, headers);
    }

    @Override
    public void failure(RetrofitError error) {
        RestError restError = null;
        try {
            restError = (RestError) error.getBodyAs(RestError.class);
        } catch (RuntimeException e) {
            // no body, or not an error body
        }
        if (restError == null) {
            restError = new RestError(-1, error.getMessage());
        }
        failure(restError);
    }
}
