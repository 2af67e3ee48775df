/*
 * Receives Firebase messaging callbacks. Its override d only checks that the token is non-null.
 */
package com.elreria.capcutlatesttemplate;

import com.google.firebase.messaging.FirebaseMessagingService;

import kotlin.jvm.internal.Intrinsics;

public final class MyFirebaseInstanceIDService extends FirebaseMessagingService {
    @Override
    public final void d(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
    }
}
