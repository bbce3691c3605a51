/*
 * A RemoteCallMethod whose invoke passes the client and the TaskSource to the register function
 * held by a RegistrationMethods.Builder. The listener holder, feature array, auto-resolve flag and
 * required feature version go unchanged to the RemoteCallMethod constructor.
 */
package api.core;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;

import tasks.TaskSource;

/**
 * A call method for RegistrationMethods that have a feature.
 */
public final class FeatureCallMethod extends RemoteCallMethod {
    public final RegistrationMethods.Builder consumer;

    public FeatureCallMethod(
            RegistrationMethods.Builder consumer,
            ListenerHolder listenerHolder,
            Feature[] feature,
            boolean autoResolveMissingFeatures,
            int requiredFeatureVersion) {
        super(listenerHolder, feature, autoResolveMissingFeatures, requiredFeatureVersion);
        this.consumer = consumer;
    }

    @Override
    public final void invoke(com.google.android.gms.common.api.a_2.b_2 client, TaskSource taskSource) throws RemoteException {
        RegistrationMethods.Builder.getRegisterFunction(consumer).accept(client, taskSource);
    }
}
