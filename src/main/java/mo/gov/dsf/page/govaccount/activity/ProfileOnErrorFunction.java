/*
 * Fallback for onErrorReturn in the personal login chain. Whatever the error, it returns the DSF
 * profile given at construction, so a failed account-name lookup never fails the login.
 */
package mo.gov.dsf.page.govaccount.activity;

import io.reactivex.rxjava3.functions.Function;

import mo.gov.dsf.room.data.DSFUserProfile;

public class ProfileOnErrorFunction implements Function<Throwable, DSFUserProfile> {

    private final DSFUserProfile profile;
    private final AuthCodeAuthenticatorActivity activity;

    public ProfileOnErrorFunction(AuthCodeAuthenticatorActivity activity, DSFUserProfile profile) {
        this.activity = activity;
        this.profile = profile;
    }

    @Override
    public DSFUserProfile apply(Throwable throwable) throws Exception {
        return profile;
    }
}
