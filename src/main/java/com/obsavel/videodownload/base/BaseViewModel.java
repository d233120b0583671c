/*
 * A base ViewModel that exposes one LiveData carrying LoadState updates for observers.
 */
package com.obsavel.videodownload.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obsavel.videodownload.state.LoadState;

public class BaseViewModel extends ViewModel {
    public MutableLiveData<LoadState> liveData = new MutableLiveData<>();

    /**
     * Returns the same instance as the public field, so posting through either one reaches the
     * same observers.
     */
    public final MutableLiveData<LoadState> getLiveData() {
        return liveData;
    }
}
