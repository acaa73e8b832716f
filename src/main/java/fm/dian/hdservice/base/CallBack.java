/*
 * Receives a service result Bundle; BaseService calls it on the main thread.
 */
package fm.dian.hdservice.base;

import android.os.Bundle;

public interface CallBack {
    void process(Bundle bundle);
}
