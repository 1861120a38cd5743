/*
 * Creates an InternetSpeedRepository from the application when the view model is built, and
 * exposes the repository's allSpeeds LiveData as allResults, so observing screens see the stored
 * speed-test records.
 */
package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import model.Record;
import taltetra.wifirefresh.ixtetia.RoomDataBase.InternetSpeedRepository;

/**
 * Holds the speed-test results repository for the screens that show or save results.
 */
public class ConnectionViewModel extends AndroidViewModel {
    public final InternetSpeedRepository repository;
    public final LiveData<List<Record>> allResults;

    public ConnectionViewModel(@NonNull Application application) {
        super(application);
        repository = new InternetSpeedRepository(application);
        // This is the same LiveData object as the repository's field, not a copy.
        allResults = repository.allSpeeds;
    }
}
