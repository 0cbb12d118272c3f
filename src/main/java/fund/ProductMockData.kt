/*
 * Builds five placeholder products named with dashes. All five share one list of two empty Cpzb
 * entries, so changing that list changes every product.
 */
package fund

import com.sina.ggt.httpprovider.data.fund.Cpzb
import com.sina.ggt.httpprovider.data.fund.Product

fun createMockProducts(): List<Product> {
    val mockProductList = ArrayList<Product>()
    val cpzb = ArrayList<Cpzb>()
    cpzb.add(Cpzb())
    cpzb.add(Cpzb())
    for (i in 0 until 5) {
        mockProductList.add(Product(name = "--|--", cpzbList = cpzb))
    }
    return mockProductList
}
