/*
 * Robolectric tests of NonConsumptionActivity's purchase screen and of SignatureVerifier. The
 * IapClient used here exposes test hooks that report an owned purchase or fail the owned-purchases
 * query, and its static state persists until resetForTest. openListingProduct checks that the
 * screen loaded its single product during setup. buy taps that product and feeds a canceled
 * checkout result back, so each test asserts on the toast and on PurchaseChecker afterwards.
 */
package com.quateno.primarymath.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.ListView;

import app.equation.Utils;
import app.equation.core.iap.common.ProductItem;
import app.equation.core.iap.common.PurchaseChecker;
import app.equation.core.iap.common.SignatureVerifier;

import com.huawei.hms.iap.IapClient;
import com.quateno.primarymath.R;
import com.quateno.primarymath.purchase.activity.NonConsumptionActivity;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    @After
    public void resetStore() {
        // Clears reported purchases and forced failures so they cannot leak into the next test.
        IapClient.resetForTest();
    }

    private static NonConsumptionActivity openListingProduct() {
        NonConsumptionActivity activity = Robolectric.buildActivity(NonConsumptionActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        // The hidden progress bar means the product list finished loading within setup().
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(Utils.getTag(), ((ProductItem) list.getAdapter().getItem(0)).getProductInfo().getProductId());
        return activity;
    }

    /** Taps the product and brings the checkout's answer back to the screen. */
    private static void buy(NonConsumptionActivity activity) {
        ListView list = activity.findViewById(R.id.listView);
        // Builds the row view for position 0 and fires the list's item-click listener with it.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ShadowActivity.IntentForResult checkout = shadowOf(activity).getNextStartedActivityForResult();
        // The activity must start the checkout for a result under request code 4002.
        assertEquals(4002, checkout.requestCode);
        // A canceled result with an empty Intent stands for the user leaving checkout.
        shadowOf(activity).receiveResult(checkout.intent, Activity.RESULT_CANCELED, new Intent());
    }

    @Test
    public void nothingBought_listsProduct_andATapEndsUnpaid() {
        NonConsumptionActivity activity = openListingProduct();
        buy(activity);
        assertEquals("Order has been canceled!", ShadowToast.getTextOfLatestToast());
        assertFalse(PurchaseChecker.isPurchased(activity, Utils.getTag()));
        // A failed purchase leaves the screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void reportedPurchaseWithForgedSignature_isNotSaved() {
        String data = "{\"productId\":\"" + Utils.getTag() + "\",\"purchaseState\":0}";
        // A 256-byte signature that was not made by any key, Base64-encoded without line breaks.
        IapClient.reportPurchaseForTest(data, Base64.encodeToString(new byte[256], Base64.NO_WRAP));
        // The owned entry does not verify, so the product is offered again.
        NonConsumptionActivity activity = openListingProduct();
        buy(activity);
        // With the unverifiable owned entry present, the canceled checkout ends in the
        // delivery_failed message rather than the cancel text.
        assertEquals(activity.getString(R.string.delivery_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(PurchaseChecker.isPurchased(activity, Utils.getTag()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void notSignedIn_60050_startsSignIn() {
        // The owned-purchases query fails with status 60050, which the activity must answer by
        // starting sign-in under request code 1002.
        IapClient.failOwnedPurchasesForTest(60050);
        NonConsumptionActivity activity = Robolectric.buildActivity(NonConsumptionActivity.class).setup().get();
        assertEquals(1002, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void signatureVerifier_acceptsOnlyTheKeysSignatureOverTheSameData() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        // A fresh 2048-bit RSA pair each run, so no stored key is involved.
        KeyPair pair = generator.generateKeyPair();
        String data = "{\"productId\":\"d\",\"purchaseState\":0}";
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(pair.getPrivate());
        signer.update(data.getBytes(StandardCharsets.UTF_8));
        String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        // getEncoded on an RSA public key yields its X.509 form, passed here as Base64.
        String key = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
        assertTrue(SignatureVerifier.verify(data, signature, key));
        // Changing purchaseState from 0 to 1 alters the signed bytes, so the same signature must
        // be rejected.
        assertFalse(SignatureVerifier.verify(data.replace(":0", ":1"), signature, key));
    }
}
