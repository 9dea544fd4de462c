/*
 * Holds one nullable product id. equals matches any ProductDataBase with an equal id, and two null
 * ids count as equal. hashCode is 1000003 XOR the id's hash, or just 1000003 for a null id.
 */
package events;

public final class ProductData extends ProductDataBase {
    public final Integer productId;

    public ProductData(Integer productId) {
        this.productId = productId;
    }

    @Override // events.ProductDataBase
    public final Integer getProductId() {
        return this.productId;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ProductDataBase) {
            Integer num = this.productId;
            Integer productId = ((ProductDataBase) obj).getProductId();
            return num == null ? productId == null : num.equals(productId);
        }
        return false;
    }

    public final int hashCode() {
        Integer num = this.productId;
        return 1000003 ^ (num == null ? 0 : num.hashCode());
    }

    public final String toString() {
        return "ProductData{productId=" + this.productId + "}";
    }
}
