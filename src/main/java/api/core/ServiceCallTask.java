/*
 * An ApiCallTask whose invoke passes the client and the TaskSource to the unregister function of a
 * RegistrationMethods.Builder. The ListenerKey is handed only to the ApiCallTask constructor.
 */
package api.core;

import android.os.RemoteException;

import tasks.TaskSource;

public final class ServiceCallTask extends ApiCallTask {
    public final RegistrationMethods.Builder callback;

    public ServiceCallTask(RegistrationMethods.Builder callback, ListenerHolder.ListenerKey listenerKey) {
        super(listenerKey);
        this.callback = callback;
    }

    @Override
    public final void invoke(com.google.android.gms.common.api.a_2.b_2 client, TaskSource taskSource) throws RemoteException {
        RegistrationMethods.Builder.getUnregisterFunction(this.callback).accept(client, taskSource);
    }
}
