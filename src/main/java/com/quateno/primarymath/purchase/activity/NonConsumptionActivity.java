/*
 * Gates access to one non-consumable in-app product through the HMS IAP client. onCreate sets up
 * the views and a sign-in service, then asks which non-consumables the user owns. A verified,
 * purchased entry for productId leads to showPurchasedContent, which saves the purchase and moves
 * on to MainActivity; otherwise queryProductInfo lists the product, and a tap starts checkout,
 * whose result comes back to onActivityResult under request code 4002. The static purchased flag
 * is shared across all of these paths and reset in onDestroy; a re-auth failure launches sign-in
 * under code 1002, and its ID token is only validated and logged.
 */
package com.quateno.primarymath.purchase.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import app.equation.Utils;
import app.equation.core.iap.IdTokenValidator;
import app.equation.core.iap.adapter.ProductListAdapter;
import app.equation.core.iap.callback.OwnedPurchasesCallback;
import app.equation.core.iap.callback.ProductInfoCallback;
import app.equation.core.iap.callback.PurchaseIntentResultCallback;
import app.equation.core.iap.common.ExceptionHandler;
import app.equation.core.iap.common.IapRequestHelper;
import app.equation.core.iap.common.IdTokenValidateCallback;
import app.equation.core.iap.common.MessageHelper;
import app.equation.core.iap.common.ProductItem;
import app.equation.core.iap.common.PurchaseChecker;
import app.equation.core.iap.common.SignatureVerifier;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.quateno.primarymath.MainActivity;
import com.quateno.primarymath.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Single-screen flow: it ends either by listing the product for sale or by handing off to
 * MainActivity.
 */
public class NonConsumptionActivity extends Activity {
    /**
     * Log tag used by every message this activity writes.
     */
    private String tag = "NonConsumptionActivity";
    private IapClient iapClient;

    private ProductListAdapter adapter;

    /**
     * Static, so it is read from Utils.getTag() once when the class loads; it is the only ID
     * queried, matched against owned purchases and saved by PurchaseChecker.
     */
    private static String productId = Utils.getTag();
    /**
     * Static, so its value is shared by every instance of this activity; set by
     * handleOwnedPurchases or a verified payment, and cleared only in onDestroy.
     */
    private static boolean purchased = false;
    /**
     * Filled by showProductList in the order of the returned ProductInfo list, so an index here
     * equals the clicked row position used by purchaseProduct.
     */
    private List<ProductItem> products = new ArrayList<ProductItem>();
    private ListView listView;
    private LinearLayout purchasedLayout;

    /**
     * Requests both an ID token and an access token; authService builds the sign-in intent started
     * when the owned-purchase query needs re-auth.
     */
    private HuaweiIdAuthParams authParams;
    private HuaweiIdAuthService authService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);

        // 初始化IapClient实例。
        iapClient = Iap.getIapClient(NonConsumptionActivity.this);

        // 用于获取idToken和AccessToken的登录参数
        authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .setIdToken()
                .setAccessToken()
                .createParams();
        authService = HuaweiIdAuthManager.getService(this, authParams);

        initViews();

        // 查询当前用户是否已购买过该商品
        queryOwnedPurchases();
    }

    /**
     * Obtain user's purchase information.
     */
    private void queryOwnedPurchases() {
        // Every later step starts here: failure may start sign-in, and success goes to
        // handleOwnedPurchases or straight to queryProductInfo.
        IapRequestHelper.obtainOwnedPurchases(iapClient, IapClient.PriceType.IN_APP_NONCONSUMABLE, new OwnedPurchasesCallback() {
            @Override
            public void onFail(Exception e) {
                // getMessage() is also used for the toast and the code match below, so the error
                // text is the only source of the code.
                Log.e(tag, "obtainOwnedPurchases, type=" + IapClient.PriceType.IN_APP_NONCONSUMABLE + ", " + e.getMessage());
                Toast.makeText(NonConsumptionActivity.this, "get Purchases fail, "
                        + e.getMessage(), Toast.LENGTH_LONG).show();
                // Detection is a substring match on the message text; request code 1002 is the one
                // handled in onActivityResult.
                if (e.getMessage().contains("60050")) {
                    // 60050: need to re-auth, start the sign-in Intent.
                    startActivityForResult(authService.getSignInIntent(), 1002);
                }
            }

            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                Log.i(tag, "obtainOwnedPurchases, success");
                // Only a missing data list skips verification; an empty list still reaches
                // handleOwnedPurchases, where the loop does nothing and, with purchased false,
                // queryProductInfo runs anyway.
                if (result != null && result.getInAppPurchaseDataList() != null) {
                    // Process the result.
                    handleOwnedPurchases(result);
                } else {
                    Log.i(tag, "result is null");
                    // The user has not purchased the product.
                    queryProductInfo();
                }
            }
        });
    }

    /**
     * Call the obtainProductInfo API and render the product data onto the screen.
     */
    private void queryProductInfo() {
        // Single-item list: only the static productId is ever shown for sale.
        List<String> productIds = new ArrayList<String>();
        productIds.add(productId);
        // productType indicates the product type.
        // 1: non-consumables
        int type = 1;

        // Call the obtainProductInfo API.
        IapRequestHelper.obtainProductInfo(iapClient, productIds, type, new ProductInfoCallback() {
            @Override
            public void onFail(Exception e) {
                // On failure the progress bar from initViews stays visible, because
                // showProductList is never reached.
                Log.e(tag, "obtainProductInfo: " + e.getMessage());
                Toast.makeText(NonConsumptionActivity.this, "error", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(ProductInfoResult result) {
                Log.i(tag, "obtainProductInfo, success");
                if (result != null && result.getProductInfoList() != null) {
                    showProductList(result.getProductInfoList());
                } else {
                    Toast.makeText(NonConsumptionActivity.this, "error", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Starts in a loading state; showProductList or showPurchasedContent later swaps these
     * visibilities.
     */
    private void initViews() {
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        findViewById(R.id.productLayoutList).setVisibility(View.INVISIBLE);
        listView = findViewById(R.id.listView);
        purchasedLayout = findViewById(R.id.purchasedLayout);
    }

    /**
     * Display the product list on the screen.
     *
     * @param productInfoList Product list.
     */
    private void showProductList(List<ProductInfo> productInfoList) {
        // Mirror image of showPurchasedContent: both hide the progress bar and show the container,
        // then pick listView or purchasedLayout.
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        findViewById(R.id.productLayoutList).setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        purchasedLayout.setVisibility(View.GONE);
        // Each ProductInfo is wrapped and appended; the adapter reads this same list, so its rows
        // line up with products.
        for (ProductInfo productInfo : productInfoList) {
            ProductItem product = new ProductItem(productInfo);
            products.add(product);
        }
        // Render the product list on the screen.
        adapter = new ProductListAdapter(
                NonConsumptionActivity.this,
                products);
        listView.setAdapter(adapter);
        // Refresh the product list.
        adapter.notifyDataSetChanged();
        // Set a click event for each item.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The row position is passed straight through as an index into products.
                purchaseProduct(position);
            }
        });
    }

    /**
     * Start to pay for a product.
     *
     * @param position Position of the product in the list.
     */
    private void purchaseProduct(int position) {
        // This local productId shadows the static field and comes from the clicked item's
        // ProductInfo.
        ProductItem product = products.get(position);
        // productId indicates the product ID.
        String productId = product.getProductInfo().getProductId();
        // priceType indicates the price type.
        // 1: non-consumables
        int priceType = 1;
        // Launch the payment API.
        IapRequestHelper.createPurchaseIntent(iapClient, productId, priceType, new PurchaseIntentResultCallback() {
            @Override
            public void onFail(Exception e) {
                // Called when the call to launch the checkout screen fails.
                int errorCode = ExceptionHandler.handle(NonConsumptionActivity.this, e);
                if (errorCode != 0) {
                    Log.i(tag, "createPurchaseIntent, returnCode: " + errorCode);
                    // An already-owned product goes back through queryOwnedPurchases, which then
                    // takes the owned path instead of charging again.
                    if (errorCode == OrderStatusCode.ORDER_PRODUCT_OWNED) {
                        // Product owned.
                        queryOwnedPurchases();
                    }
                }
            }

            @Override
            public void onSuccess(PurchaseIntentResult result) {
                // A null result is only logged, so the user stays on the product list.
                if (result == null) {
                    Log.e(tag, "result is null");
                    return;
                }
                // startResolutionForResult when this API succeeds
                IapRequestHelper.startResolutionForResult(NonConsumptionActivity.this, result.getStatus(), 4002);
            }
        });
    }

    /**
     * Walks the purchase data and signature lists in parallel by index. An entry counts only if
     * its signature verifies against the public key, it parses as InAppPurchaseData, its purchase
     * state is 0 and its product ID equals productId. Example: with two entries, one for another
     * product and one matching with state 0, the loop sets purchased to true and
     * showPurchasedContent runs once after the loop.
     */
    private void handleOwnedPurchases(OwnedPurchasesResult result) {
        List<String> purchasedList = result.getInAppPurchaseDataList();
        List<String> signatureList = result.getInAppSignature();
        for (int i = 0; i < purchasedList.size(); i++) {
            // signatureList.get(i) pairs each data string with the signature at the same position.
            if (SignatureVerifier.verify(purchasedList.get(i), signatureList.get(i), SignatureVerifier.getPublicKey())) {
                try {
                    InAppPurchaseData inAppPurchaseData = new InAppPurchaseData(purchasedList.get(i));
                    if (inAppPurchaseData.getPurchaseState() == 0
                            && productId.equals(inAppPurchaseData.getProductId())) {
                        // If the user has purchased the non-consumable product, enable the user to use this product.
                        purchased = true;
                    }
                } catch (JSONException e) {
                    // A malformed entry is logged and skipped; the loop goes on with the next
                    // index.
                    Log.e(tag, "delivery:" + e.getMessage());
                }
            } else {
                // Signature verification failed.
                Log.e(tag, "delivery:" + ", verify signature error");
            }
        }
        // Decided once, after every entry has been checked, so one matching entry among many is
        // enough.
        if (purchased) {
            showPurchasedContent();
        } else {
            // The user has not purchased the product.
            queryProductInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(tag, "onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        // 4002 is the request code passed to startResolutionForResult.
        if (requestCode == 4002) {
            // The early return only applies inside the 4002 branch, where parsing needs the
            // intent.
            if (data == null) {
                Log.e(tag, "data is null");
                return;
            }
            PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(this).parsePurchaseResultInfoFromIntent(data);
            switch (purchaseResultInfo.getReturnCode()) {
                case OrderStatusCode.ORDER_STATE_CANCEL:
                    // User cancel payment.
                    MessageHelper.show(NonConsumptionActivity.this, "Order has been canceled!");
                    break;
                case OrderStatusCode.ORDER_STATE_SUCCESS:
                    // Paid successfully. Verify the signature of the purchase data.
                    boolean success = SignatureVerifier.verify(
                            purchaseResultInfo.getInAppPurchaseData(),
                            purchaseResultInfo.getInAppDataSignature(),
                            SignatureVerifier.getPublicKey());
                    if (success) {
                        // Deliver the product after successful verification.
                        purchased = true;
                        // Same end state as the owned-purchase path: the purchase is saved and
                        // control passes to MainActivity.
                        showPurchasedContent();
                    } else {
                        // Failed to pass the verification.
                        MessageHelper.show(NonConsumptionActivity.this, getString(R.string.delivery_failed));
                    }
                    break;
                case OrderStatusCode.ORDER_PRODUCT_OWNED:
                    // To avoid repeated payments, check the user's asset first.
                    queryOwnedPurchases();
                    break;
                default:
                    break;
            }
        }

        if (requestCode == 1002) {
            // Result of the sign-in started on re-auth: the display name is logged and the ID
            // token goes to validateIdToken; the owned-purchase query is not run again here.
            Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
            if (authHuaweiIdTask.isSuccessful()) {
                AuthHuaweiId huaweiId = authHuaweiIdTask.getResult();
                Log.i(tag, huaweiId.getDisplayName() + " signIn success ");
                Log.i(tag, "AccessToken received");
                validateIdToken(huaweiId.getIdToken());
            } else {
                // On failure only the status code of the task's exception is logged.
                Log.i(tag, "signIn failed: " + ((ApiException) authHuaweiIdTask.getException()).getStatusCode());
            }
        }

        if (requestCode == 1003) {
            Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
            if (authHuaweiIdTask.isSuccessful()) {
                AuthHuaweiId huaweiId = authHuaweiIdTask.getResult();
                Log.i(tag, "signIn get code success.");
                // Logs only whether an authorization code came back, never the code itself.
                Log.i(tag, "ServerAuthCode received: " + !TextUtils.isEmpty(huaweiId.getAuthorizationCode()));
            } else {
                Log.i(tag, "signIn get code failed: " + ((ApiException) authHuaweiIdTask.getException()).getStatusCode());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared static flag so that a new instance starts from not-purchased.
        purchased = false;
    }

    /**
     * Records the purchase through PurchaseChecker, opens MainActivity with printFlag set to 1,
     * then finishes this activity, so the purchased layout is only on screen briefly.
     */
    private void showPurchasedContent() {
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        findViewById(R.id.productLayoutList).setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        purchasedLayout.setVisibility(View.VISIBLE);
        PurchaseChecker.savePurchased(NonConsumptionActivity.this,productId);
        Intent mainIntent = new Intent(NonConsumptionActivity.this, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("printFlag",1);
        mainIntent.putExtras(bundle);
        startActivity(mainIntent);
        finish();
    }

    private void validateIdToken(String idToken) {
        // An empty or null token skips validation entirely.
        if (TextUtils.isEmpty(idToken)) {
            Log.i(tag, "ID Token is empty");
            return;
        }
        IdTokenValidator huaweiIdTokenValidate = new IdTokenValidator();
        try {
            // Every outcome is only logged: onFailed and an empty verified token log failure, and
            // onSuccess does nothing.
            huaweiIdTokenValidate.validate(idToken, new IdTokenValidateCallback() {
                @Override
                public void onFailed() {
                    Log.i(tag, "Id token validate failed.");
                }

                @Override
                public void onVerified(String verifyIdToken) {
                    if (!TextUtils.isEmpty(verifyIdToken)) {
                        Log.i(tag, "id Token Validate Success, verify signature: " + verifyIdToken);
                    } else {
                        Log.i(tag, "Id token validate failed.");
                    }
                }

                @Override
                public void onSuccess() {
                }
            });
        } catch (Exception e) {
            Log.i(tag, "id Token validate failed." + e.getClass().getSimpleName());
        } catch (Error e) {
            Log.i(tag, "id Token validate failed." + e.getClass().getSimpleName());
            // Below Android M (API 23) the log also records the running SDK level next to the
            // error name.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Log.i(tag, "android SDK Version is not support. Current version is: " + Build.VERSION.SDK_INT);
            }
        }
    }
}
