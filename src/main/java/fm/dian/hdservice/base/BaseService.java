package fm.dian.hdservice.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import fm.dian.android.net.HDNetUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit.RetrofitError;

/**
 * Runs the service layer's server calls off the main thread and hands each result to its CallBack
 * on the main thread, in a Bundle with "error_code" (0, or the HTTP status, or -1 without one).
 */
public abstract class BaseService {

    private static ServiceApi api;
    protected static final ExecutorService executor = Executors.newCachedThreadPool();

    public static synchronized ServiceApi api() {
        if (api == null) {
            api = HDNetUtils.createAdapter().create(ServiceApi.class);
        }
        return api;
    }

    /** Fills a Bundle from a server call. */
    protected interface Request {
        void fill(Bundle bundle);
    }

    protected void request(final Request request, final CallBack callBack) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bundle bundle = new Bundle();
                int errorCode = 0;
                try {
                    request.fill(bundle);
                } catch (RetrofitError e) {
                    errorCode = e.getResponse() != null ? e.getResponse().getStatus() : -1;
                }
                bundle.putInt("error_code", errorCode);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.process(bundle);
                    }
                });
            }
        });
    }
}
