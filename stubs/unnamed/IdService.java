package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for the device's id service, which can't be had here: a Binder service whose ids are
 * derived from its arguments and from a device id it makes when it is created.
 */
public class IdService extends Service {
    private final String deviceId = UUID.randomUUID().toString();

    private final RemoteService.Stub binder = new RemoteService.Stub() {
        @Override
        public String first(String value) {
            return idOf(value);
        }

        @Override
        public String second(String orig) {
            return idOf(orig);
        }

        @Override
        public String third(String key) {
            return idOf(key);
        }

        @Override
        public String fourth(String imei) {
            return idOf(imei);
        }

        @Override
        public boolean fifth() {
            return true;
        }

        @Override
        public String sixth() {
            return deviceId;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    };

    private String idOf(String value) {
        return UUID.nameUUIDFromBytes((deviceId + value).getBytes(StandardCharsets.UTF_8)).toString();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
