/*
 * Overrides getAuthToken on Robolectric's AccountManager shadow so that the request goes to the
 * authenticator service the app declares for the account's type. The service is found by querying
 * the app's services for the authenticator intent and reading each one's authenticator XML for its
 * accountType; when none matches, the shadow's own getAuthToken answers. A matching service is
 * built with Robolectric and bound, then asked through its IAccountAuthenticator binder. An Answer
 * object is both the response the authenticator reports to and the future handed back, and the
 * caller's callback, if any, is posted once the request has been made.
 */
package com.meizu.mcare;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the account manager (robolectric.properties): getAuthToken asks the
 * authenticator that the manifest registers for the account's type, as Android does, and answers
 * what it answers (its token, or the intent of its sign-in screen). Robolectric's own answers only
 * from tokens set beforehand.
 */
@Implements(AccountManager.class)
public class HostAccountManager extends ShadowAccountManager {

    /**
     * Returns the Answer immediately; when called off the main thread, the future stays pending
     * until the main looper runs the posted request.
     */
    @Implementation
    @Override
    protected AccountManagerFuture<Bundle> getAuthToken(Account account, String authTokenType, Bundle options,
                                                        Activity activity, AccountManagerCallback<Bundle> callback, Handler handler) {
        // Limited to the app's own package, so only services this app declares are considered.
        Intent bind = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Service> service = authenticator(account.type, bind);
        if (service == null) {
            // No matching authenticator: the shadow's default behaviour decides the result.
            return super.getAuthToken(account, authTokenType, options, activity, callback, handler);
        }
        // Created before asking, so either the authenticator's answer or a RemoteException
        // completes the very future the caller holds.
        Answer answer = new Answer();
        // The authenticator is bound and asked on its process's main thread, whichever thread asks.
        Runnable ask = () -> {
            try {
                // The system server holds this permission when it calls an authenticator.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCOUNT_MANAGER);
                // Builds a new service instance on each call and wraps the binder returned by
                // onBind; a null options bundle is replaced with an empty one.
                IAccountAuthenticator.Stub.asInterface(Robolectric.buildService(service, bind).create().get().onBind(bind))
                        .getAuthToken(answer, account, authTokenType, options == null ? new Bundle() : options);
            } catch (RemoteException e) {
                // A failed binder call completes the future exceptionally, so getResult throws at
                // once instead of waiting out its timeout.
                answer.result.completeExceptionally(e);
            }
            // Runs after the request returns, on the caller's handler looper or on the main looper
            // when no handler was given.
            if (callback != null) {
                new Handler(handler == null ? Looper.getMainLooper() : handler.getLooper()).post(() -> callback.run(answer));
            }
        };
        // On the main thread the request runs at once; from any other thread it is posted to the
        // main looper.
        if (Looper.getMainLooper().isCurrentThread()) {
            ask.run();
        } else {
            new Handler(Looper.getMainLooper()).post(ask);
        }
        return answer;
    }

    /** The authenticator service of the account type, or null when the app registers none. */
    private static Class<? extends Service> authenticator(String accountType, Intent bind) {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager packages = app.getPackageManager();
        // GET_META_DATA is needed so loadXmlMetaData can find the authenticator XML named in the
        // service's metadata.
        for (ResolveInfo info : packages.queryIntentServices(bind, PackageManager.GET_META_DATA)) {
            try (XmlResourceParser xml = info.serviceInfo.loadXmlMetaData(packages, AccountManager.AUTHENTICATOR_META_DATA_NAME)) {
                // Skips the prolog up to the first start tag, the element whose attributes are
                // read next; try-with-resources accepts a null parser and skips closing it.
                while (xml != null && xml.next() != XmlResourceParser.START_TAG) {
                    // to the account-authenticator element
                }
                // accountType is read in the Android XML namespace; a service with no metadata, or
                // one for another type, is skipped.
                if (xml == null || !accountType.equals(xml.getAttributeValue("http://schemas.android.com/apk/res/android", "accountType"))) {
                    continue;
                }
                @SuppressWarnings("unchecked")
                Class<? extends Service> service = (Class<? extends Service>) Class.forName(info.serviceInfo.name);
                return service;
            } catch (Exception e) {
                // Any failure reading the XML or loading the class stops the call with the
                // service's name, rather than skipping that service.
                throw new IllegalStateException("authenticator " + info.serviceInfo.name, e);
            }
        }
        // null sends getAuthToken to the shadow's default.
        return null;
    }

    /** The authenticator's answer, as the future the caller gets; later answers are dropped. */
    private static final class Answer extends IAccountAuthenticatorResponse.Stub implements AccountManagerFuture<Bundle> {
        /**
         * complete and completeExceptionally do nothing once the future is done, so only the first
         * outcome counts.
         */
        final CompletableFuture<Bundle> result = new CompletableFuture<>();

        @Override
        public void onResult(Bundle value) {
            result.complete(value);
        }

        /**
         * An ongoing request leaves the future pending.
         */
        @Override
        public void onRequestContinued() {
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            // The error code is not kept; only the message reaches the caller.
            result.completeExceptionally(new AuthenticatorException(errorMessage));
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return result.cancel(mayInterruptIfRunning);
        }

        @Override
        public boolean isCancelled() {
            return result.isCancelled();
        }

        @Override
        public boolean isDone() {
            return result.isDone();
        }

        @Override
        public Bundle getResult() throws AuthenticatorException {
            // Waits at most five seconds, so a request posted to a main looper that never runs
            // fails rather than blocking forever.
            return getResult(5, TimeUnit.SECONDS);
        }

        @Override
        public Bundle getResult(long timeout, TimeUnit unit) throws AuthenticatorException {
            try {
                return result.get(timeout, unit);
            } catch (ExecutionException e) {
                // Unwrapped so the caller sees the authenticator's or binder's own exception as
                // the cause.
                throw new AuthenticatorException(e.getCause());
            } catch (InterruptedException | TimeoutException e) {
                // Timeouts and interrupts also surface as AuthenticatorException, the only checked
                // exception this override declares.
                throw new AuthenticatorException(e);
            }
        }
    }
}
