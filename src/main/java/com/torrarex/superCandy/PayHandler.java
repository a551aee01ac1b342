/*
 * Turns pay ids 11–15 into a Mi purchase through EliminateCandy.payMi. It packs the id, name,
 * amount and product code in the same field order that payMi reads. The id is also sent as the
 * order, so a successful purchase reports 11–15 to native code and a failed one reports 400.
 * EliminateCandy must already be created, because payMi shows its UI on that activity.
 */
package com.torrarex.superCandy;

import android.app.Activity;

public class PayHandler {

	private static Activity mActivity = null;
	private static int mPayId = 0;

	public static void init(Activity activity)
	{
		mActivity = activity;
	}
	
	/**
	 * 调起支付操作
	 * @param payId 支付代码
	 */
	public static void sendPayMsg(int payId) {
		// Stored before the switch because buyProduct reads it. Ids outside 11–15 still overwrite
		// it but start no purchase.
		mPayId = payId;
		switch (payId) {
		
			case 11:
			{
				String payFeeStr = "20个钻石"; 
				String  feeStr= "2";
				String codeStr = "90216730";
				buyProduct(payFeeStr, feeStr, codeStr);
				break;
			}	
			
			case 12:
			{
				String payFeeStr = "44个钻石"; 
				String  feeStr= "4";
				String codeStr = "90216731";
				buyProduct(payFeeStr, feeStr, codeStr);
				break;
			}	

			case 13:
			{
				String payFeeStr = "70个钻石"; 
				String  feeStr= "6";
				String codeStr = "90216732";
				buyProduct(payFeeStr, feeStr, codeStr);
				break;
			}	

			case 14:
			{
				String payFeeStr = "140个钻石"; 
				String  feeStr= "10";
				String codeStr = "90216733";
				buyProduct(payFeeStr, feeStr, codeStr);
				break;
			}	

			case 15:
			{
				String payFeeStr = "300个钻石"; 
				String  feeStr= "15";
				String codeStr = "90216734";
				buyProduct(payFeeStr, feeStr, codeStr);
				break;
			}	
			
		default:
			break;
		}
	}
	private static void buyProduct(String payFeeStr, String feeStr, String codeStr){
		// 计费类型,计费名称,计费金额,项目代码：经小米支付，结果由EliminateCandy.handlerPay告知游戏
		EliminateCandy.payMi(new String[]{String.valueOf(mPayId), payFeeStr, feeStr, codeStr}, mPayId);
	}
}
