/*
 * Feeds the device location into a TransactionDto. init registers this listener with every enabled
 * provider on the main looper and applies cached locations at once. onLocationChanged formats each
 * location into the DTO, and tearDown unregisters the listener. Both lifecycle methods are
 * synchronized on the instance, so they never interleave. tearDown must follow init, or the
 * platform keeps delivering updates.
 */
package ru.fenvavo.mpos.service.transactions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.Locale;

import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;

import timber.log.Timber;

/**
 * Finds where a transaction is made. init() starts listening to the location providers the app
 * may use and takes their last known fix; tearDown() stops listening. Every fix is written into
 * the transaction as its coordinates ("latitude,longitude"), which the requests send. Without the
 * location permission or a location service nothing is written.
 */
public class LocationListenerImpl implements LocationListener {

    private final Context context;
    private final TransactionDto transactionDto;
    /**
     * Set only by init, after the permission check, and cleared by tearDown. While it is null,
     * nothing is registered.
     */
    private LocationManager locationManager;

    public LocationListenerImpl(Context context, TransactionDto transactionDto) {
        this.context = context;
        this.transactionDto = transactionDto;
    }

    public synchronized void init() {
        if (context == null || !hasPermission()) {
            return;
        }
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        try {
            // getProviders(true) returns only enabled providers, so a disabled provider is neither
            // read nor registered.
            for (String provider : locationManager.getProviders(true)) {
                Location lastKnown = locationManager.getLastKnownLocation(provider);
                if (lastKnown != null) {
                    // The cached location is applied before registering, so the DTO has
                    // coordinates even if no new update arrives. With several providers, the last
                    // one that has a cached location wins until updates come in.
                    onLocationChanged(lastKnown);
                }
                // A minimum time and distance of zero ask for every update. Callbacks run on the
                // main thread.
                locationManager.requestLocationUpdates(provider, 0L, 0f, this, Looper.getMainLooper());
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // One failing provider ends the loop, so the providers after it are not registered.
            Timber.e(e, "location updates unavailable");
        }
    }

    public synchronized void tearDown() {
        if (locationManager != null) {
            try {
                locationManager.removeUpdates(this);
            } catch (SecurityException e) {
                Timber.e(e, "location updates unavailable");
            }
            // Cleared so that a second tearDown does nothing.
            locationManager = null;
        }
    }

    private boolean hasPermission() {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null && transactionDto != null) {
            // Locale.US keeps the decimal point a dot. For example, latitude 55.7558 and longitude
            // 37.6173 become 55.755800,37.617300, so the comma only separates the two values.
            transactionDto.setTransactionCoordinates(String.format(Locale.US, "%.6f,%.6f",
                    location.getLatitude(), location.getLongitude()));
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
