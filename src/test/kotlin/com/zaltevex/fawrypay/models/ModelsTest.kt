/*
 * Checks model behaviour without a network: rounding of cost values, BillItems used as
 * PayableItem, the JSON keys of replies and requests, and the headers that ApiKeys.getHeader
 * builds. Each test works on fresh objects and one shared Gson.
 */
package com.zaltevex.fawrypay.models

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zaltevex.fawrypay.network.ApiKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelsTest {

    private val gson = Gson()

    @Test
    fun costsShowTwoDecimalsAndTheTotalSumsThem() {
        // 2.675 is a half-way value, so it is expected to round up to "2.68".
        assertEquals("2.68", Cost("Delivery", Cost.SHIPPING_FEES, 2.675).displayedValue)
        val total = TotalCost().apply {
            value = 1.005
            costs = arrayListOf(Cost("Order", Cost.ORDER_AMOUNT, 10.0), Cost("Fees", Cost.FIXED_FEES, 2.5))
        }
        // The total is the sum of the costs, 10.0 + 2.5 = 12.5. The own value 1.005 is not added,
        // but it is what displayedValue shows, rounded to "1.01".
        assertEquals(12.5, total.totalValue, 0.0)
        assertEquals("1.01", total.displayedValue)
        total.costs = null
        // With no costs the total is 0.0 rather than an exception.
        assertEquals(0.0, total.totalValue, 0.0)
    }

    @Test
    fun billItemsServeAsPayableItemsAndKeepTheirJsonKeys() {
        val item: PayableItem = BillItems(itemId = "7", quantity = "2", price = "10.50", earningRuleId = "R1",
            requiredImagePath = "img.png", requiredTextValue = "note", lineAmount = "21.00", tax = 1.5)
        // getZaltevexItemEarningRuleID and getZaltevexItemEarningRules both return earningRuleId,
        // hence "R1" twice.
        assertEquals(listOf("7", "2", "10.50", "R1", "R1", "img.png", "note", "21.00"), listOf(
            item.getZaltevexItemId(), item.getZaltevexItemQuantity(), item.getZaltevexItemPrice(),
            item.getZaltevexItemEarningRuleID(), item.getZaltevexItemEarningRules(), item.getRequiredImagePath(),
            item.getRequiredTextValue(), item.getLineAmount()))
        assertEquals(1.5, item.getTaxForBillItem()!!, 0.0)
        // The item built here has an empty add-on list, while a default BillItems has none at all.
        assertEquals(emptyList<PayableItem>(), item.getZaltevexItemAddons())
        assertNull(BillItems().getZaltevexItemAddons())

        val json = gson.toJsonTree(item).asJsonObject
        // The number 1.5 reads back as the string "1.5" through asString.
        assertEquals(listOf("img.png", "note", "21.00", "1.5"),
            listOf("requiredImagePath", "requiredTextValue", "lineAmount", "tax").map { json[it].asString })
        // The "length" key is read into getZaltevexItemLength.
        val read: PayableItem = gson.fromJson("""{"itemId":"8","length":"30","requiredImagePath":"p.png","lineAmount":"5"}""", BillItems::class.java)
        assertEquals(listOf("8", "30", "p.png", "5"),
            listOf(read.getZaltevexItemId(), read.getZaltevexItemLength(), read.getRequiredImagePath(), read.getLineAmount()))
    }

    @Test
    fun repliesAndRequestsUseTheirAnnotatedKeys() {
        val pay = gson.fromJson("""{"statusCode":200,"recieverCode":"BANK","messagCode":"PayRs",
            "merchantRefNum":"A","merchantRefNumber":"B","usedBTC":1}""", CreatePayRefNoResponse::class.java)
        // The crossed keys are meant: merchantRefNum reads "merchantRefNumber" and the other way round.
        assertEquals(listOf<Any?>(200, "BANK", "PayRs", "B", "A", 1),
            listOf(pay.statusCode, pay.receiverCode, pay.messageCode, pay.merchantRefNum, pay.merchantRefNumber, pay.usedBTC))
        // The key pmtInfoValDataModel fills paymentResponseInfo.
        val anonymous = gson.fromJson("""{"pmtInfoValDataModel":{"statusCode":7}}""", AnonymousPayResponse::class.java)
        assertEquals(7, anonymous.paymentResponseInfo!!.statusCode)
        // Status reads "nameEN" and TransactionStatus reads "nameEn"; both land in nameEn.
        assertEquals("Cairo", gson.fromJson("""{"nameEN":"Cairo"}""", Status::class.java).nameEn)
        assertEquals("Cairo", gson.fromJson("""{"nameEn":"Cairo"}""", TransactionStatus::class.java).nameEn)

        val request = gson.toJsonTree(CalculateShippingFeesRequest("400000012345", "CalcRq", Bill(), UserData("m@x.eg", "0100")))
        // The request serializes to exactly these four keys, with the message code under
        // "messagCode".
        assertEquals(setOf("accountNumber", "messagCode", "billData", "customerData"), (request as JsonObject).keySet())
        assertEquals("0100", request["customerData"].asJsonObject["mobileNumber"].asString)
    }

    @Test
    fun getHeaderGivesAFreshMapWithTheAuthorizationAsPassed() {
        // No argument gives an empty map; any argument, even "", is added under Authorization.
        assertEquals(emptyMap<String, String>(), ApiKeys.getHeader())
        val header = ApiKeys.getHeader("Bearer t")
        assertEquals(mapOf(ApiKeys.KEY_AUTH to "Bearer t"), header)
        // Changing one returned map does not show up in the next call, so each call builds a new
        // map.
        header[ApiKeys.ACCEPT] = ApiKeys.APPLICATION_JSON
        assertEquals(mapOf("Authorization" to "Bearer t"), ApiKeys.getHeader("Bearer t"))
        assertEquals(mapOf("Authorization" to ""), ApiKeys.getHeader(""))
    }
}
