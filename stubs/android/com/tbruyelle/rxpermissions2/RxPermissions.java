// Stand-in for RxPermissions: asks the system for runtime permissions and emits whether all are granted.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import java.util.ArrayList;
import java.util.List;

public class RxPermissions {
    /** Tag of the headless fragment that receives the system's answer. */
    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits true at once when all are granted; else asks for the missing ones and emits whether the system granted them all. */
    public Observable<Boolean> request(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            // Needs API 23 here; RxPermissions treats every permission as granted below it.
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) return Observable.just(true);
        return Observable.create(emitter -> {
            Asker asker = new Asker();
            asker.emitter = emitter;
            activity.getFragmentManager().beginTransaction().add(asker, TAG).commitNow();
            asker.requestPermissions(missing.toArray(new String[0]), 1);
        });
    }

    /** Headless fragment whose permission result goes to the subscriber. */
    public static class Asker extends Fragment {
        ObservableEmitter<Boolean> emitter;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean all = grantResults.length > 0;
            for (int g : grantResults) all &= g == PackageManager.PERMISSION_GRANTED;
            emitter.onNext(all);
            emitter.onComplete();
        }
    }
}
