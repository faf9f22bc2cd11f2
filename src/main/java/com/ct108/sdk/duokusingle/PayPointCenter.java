/*
 * Holds the pay points read from the ct108paypoint.json asset and maps an order's price and
 * exchange ids to a channel product id. The singleton's constructor parses the file once through
 * the top context, and later lookups scan the list in memory. If parsing fails partway, the
 * entries added so far stay and the error is only logged.
 */
package com.ct108.sdk.duokusingle;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.channelutils.CommonUtils;
import com.ct108.sdk.channelutils.GameAggregationUtils;
import com.ct108.sdk.channelutils.JsonUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayPointCenter {
    private static PayPointCenter payPointCenter;
    /**
     * Stays empty if the asset cannot be opened; with an empty list every lookup returns "".
     */
    private List<PayInfo> mPayInfos = new ArrayList<>();

    private PayPointCenter() {
        init();
    }

    public static PayPointCenter getInstance() {
        if (payPointCenter == null) {
            payPointCenter = new PayPointCenter();
        }
        return payPointCenter;
    }

    /**
     * One pay point: exchange_id is the numeric id matched against Exchange_Id, and exchangeid is
     * the string compared with the pass-through ExchangeId.
     */
    class PayInfo {
        public int exchange_id;
        public String exchangeid;
        public int price;
        public String productid;
    }

    /**
     * For example,
     * {"paypoints":[{"price":"6","exchange_id":"","exchangeid":"a","productid":"p6"}]} gives price
     * 6 and exchange_id 0. A missing key or a non-numeric price throws and stops the load. Because
     * init is public, calling it again appends the entries a second time.
     */
    public void init() {
        try {
            Context context = CT108SDKManager.getInstance().getTopContext();
            InputStream input = context.getAssets().open("ct108paypoint.json");
            BufferedReader r = new BufferedReader(new InputStreamReader(input, "utf-8"));
            StringBuffer buffer = new StringBuffer();
            while (true) {
                String line = r.readLine();
                if (line != null) {
                    buffer.append(line);
                    buffer.append("\n");
                } else {
                    JSONObject jsonObject = new JSONObject(buffer.toString());
                    JSONArray jsonArray = jsonObject.getJSONArray("paypoints");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        PayInfo payInfo = new PayInfo();
                        JSONObject jsonObjectPoint = jsonArray.getJSONObject(i);
                        payInfo.price = Integer.parseInt(jsonObjectPoint.getString("price"));
                        String id = jsonObjectPoint.getString("exchange_id");
                        // An empty exchange_id becomes 0 instead of failing Integer.parseInt.
                        if (TextUtils.isEmpty(id)) {
                            id = "0";
                        }
                        payInfo.exchange_id = Integer.parseInt(id);
                        payInfo.exchangeid = jsonObjectPoint.getString("exchangeid");
                        payInfo.productid = jsonObjectPoint.getString("productid");
                        this.mPayInfos.add(payInfo);
                    }
                    return;
                }
            }
        } catch (Exception e) {
            Log.e("PayPointCenter", "init exception", e);
        }
    }

    /**
     * Returns "" for null or empty params or an empty table. Exchange_Id defaults to 1 when
     * absent, and the pass-through ExchangeId is read from the through_data JSON string.
     */
    public String getPayPoint(Hashtable<String, String> payParams) {
        if (payParams != null && payParams.size() != 0 && this.mPayInfos.size() != 0) {
            int price = Integer.parseInt(payParams.get("Product_Price"));
            int exchangeId = Integer.parseInt(CommonUtils.getValue(payParams, "Exchange_Id", "1"));
            String throughData = CommonUtils.getValue(payParams, "through_data", "");
            String exchangeIdPassThrough = JsonUtil.getStringFromJsonStr(throughData, "ExchangeId");
            return getPayPoint(price, exchangeId, exchangeIdPassThrough);
        }
        return "";
    }

    /**
     * With game aggregation open only price is matched. Otherwise price and exchange_id must
     * match, and the pass-through id must be null or empty or equal exchangeid. The loop never
     * stops early, so the last match wins: two price-6 entries with productids p1 then p2 give p2.
     */
    private String getPayPoint(int price, int exchangeId, String exchangeIdPassThrough) {
        Log.i("PayPointCenter", price + ";" + exchangeId + ";" + exchangeIdPassThrough);
        String productid = "";
        if (GameAggregationUtils.isOpenGameAggregation()) {
            for (PayInfo payInfo : this.mPayInfos) {
                if (payInfo.price == price) {
                    productid = payInfo.productid;
                }
            }
        } else {
            for (PayInfo payInfo : this.mPayInfos) {
                if (payInfo.price == price && payInfo.exchange_id == exchangeId && (TextUtils.isEmpty(exchangeIdPassThrough) || exchangeIdPassThrough.equals(payInfo.exchangeid))) {
                    productid = payInfo.productid;
                }
            }
        }
        Log.i("PayPointCenter", "pay point is :" + productid);
        return productid;
    }

    /**
     * Matches on price alone and ignores exchange ids. The last matching entry wins, and "" is
     * returned when nothing matches.
     */
    public String getH5PayPoint(int price) {
        String productid = "";
        for (PayInfo payInfo : this.mPayInfos) {
            if (payInfo.price == price) {
                productid = payInfo.productid;
            }
        }
        return productid;
    }
}
