package account.auth;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hands the AccountAuthenticator to Android's AccountManager. One service carries one
 * authenticator xml, so each account type (personal, corporate, government entity) has its own.
 */
public class AuthenticatorService extends Service {
	private AccountAuthenticator authenticator;

	@Override public void onCreate() {
		super.onCreate();
		authenticator = new AccountAuthenticator(this);
	}

	@Override public IBinder onBind(Intent intent) {
		return authenticator.getIBinder();
	}

	public static class Corp extends AuthenticatorService {
	}

	public static class Gov extends AuthenticatorService {
	}
}
