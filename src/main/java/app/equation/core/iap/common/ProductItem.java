/*
 * Holds one product's ProductInfo for a row of the product list. The info is set at construction
 * and read back unchanged.
 */
package app.equation.core.iap.common;

import com.huawei.hms.iap.entity.ProductInfo;

/** One row of the product list. */
public class ProductItem {
    private final ProductInfo productInfo;

    public ProductItem(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }
}
