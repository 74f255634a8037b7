/*
 * Runs Google Play in-app purchases of consumable items through IabHelper, and reports a finished
 * purchase through static flags that the game polls. Calls go in this order: init creates the
 * helper, addInGamePurchaseItem lists the SKUs to watch, and startSetUp connects, setting
 * LoginGooglePlay and querying the inventory if that succeeds. PayItemByGooglePlay allows only one
 * purchase at a time, and the activity must forward onActivityResult so the helper can finish it.
 * After a purchase of the requested item, the first owned listed item is consumed, and a
 * successful consume sets IsPaymentItem. PaymentItem then reports true until reSetPaymentItem is
 * called.
 */
package com.galridex.gameengine;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.Purchase;

import java.util.ArrayList;
import java.util.List;

public class InGamePurchase 
{
	/**
	 * Static so that the static listeners below can reach it. Every instance shares it.
	 */
	static IabHelper mHelper;
    static Context C;
 
    IInAppBillingService mService; 
    /**
     * SKUs checked on each inventory query, in insertion order. It must be filled through
     * addInGamePurchaseItem before a query completes, because the inventory listener reads its
     * size.
     */
    static List<String> myItemList;     
    static final String TAG = "MY_START_UP_ITEM_TAG";
    static boolean LoginGooglePlay=false;
    static String MY_ITEM = "";
    static boolean IsPaymentItem = false;

    static boolean myIsPurchasing = false; // InGameBilling purchase flag
    
    public void init(Context myContext,String base64_key)
	{
		//go to google console account to create base64Publickey
		C = myContext;
	     mHelper = new IabHelper(C, base64_key);
	}

	public void addInGamePurchaseItem(String itemID)
	{
		// The list is created on first use. Duplicate SKUs are kept.
		if(myItemList==null)
		{
			myItemList = new ArrayList<String>();
		}
		myItemList.add(itemID);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Results arriving before init has created the helper are ignored.
		if (mHelper == null) return;

	    // Pass on the activity result to the helper for handling
	    mHelper.handleActivityResult(requestCode, resultCode, data);
	}

	public void PayItemByGooglePlay(String itemid)
	{
		//We check the purchase is work or not .
		if(myIsPurchasing == false && LoginGooglePlay==true)
		{
			myIsPurchasing = true;
			MY_ITEM = itemid;
			Log.d("MY_ITEM", " is "+MY_ITEM);
			if(mHelper!=null)
			{
				// C must be the Activity given to init, or this cast throws ClassCastException.
				// The result comes back through onActivityResult with request code 10001.
				mHelper.launchPurchaseFlow((Activity) C, MY_ITEM, 10001,  mPurchaseFinishedListener, "MY_ITEM");				
			}
		}
	}

	public boolean PaymentItem()
	{
	
		return IsPaymentItem;
	}

	public String MyItemName()
	{
		return MY_ITEM;
	}

	public void reSetPaymentItem()//必須做，否則無法連續性Item作業支付
	{
		IsPaymentItem = false;
	}

	public void startSetUp()
	{
	     if(mHelper!=null)
	     {
	    	 mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() 
	    	 {
	 			public void onIabSetupFinished(IabResult result) 
	 			{
	 				String TAG = "IGP";
	 				// On failure LoginGooglePlay is not set here, so PayItemByGooglePlay starts no
	 				// purchase unless an earlier setup succeeded.
	 				if (!result.isSuccess())
	 				{
	  					Log.d(TAG, "In-app Billing setup failed: " + result);
	 				}else 
	 				{
	 					Log.d(TAG, "In-app Billing is set up OK"+result);
	 					Log.d(TAG, "Setup successful. Querying inventory.");
	 					// Let's see what items the user already owns and not cosume buy again!
	 					mHelper.queryInventoryAsync(mGotInventoryListener);
	 					// Purchases are gated on this flag, which is set only after setup has
	 					// succeeded.
	 					LoginGooglePlay=true;
	 				}
	 			}
	    	});
	    }	
	}

	 public ServiceConnection mServiceConn = new ServiceConnection()
	 {
		   @Override
		   public void onServiceDisconnected(ComponentName name)
		   {
		       mService = null;
		   }
	
		   @Override
		   public void onServiceConnected(ComponentName name, IBinder service)
		   {
		       mService = IInAppBillingService.Stub.asInterface(service); 
		   }
	};
	//Callback class 
	static 	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
    {
        public void onIabPurchaseFinished(IabResult result,Purchase purchase) 
        {
            if (result.isFailure())
            {    
                // Handle error
            	myIsPurchasing = false;
            	Log.d("MY_ITEM", "Error purchasing: " + result);
                return;
           }      
           else if (purchase.getSku().equals(MY_ITEM))
           {
        	    
	        	// Only a purchase whose SKU equals MY_ITEM clears the busy flag and starts the
	        	// inventory query that leads to consumption.
	        	myIsPurchasing = false;
	        	Log.d("MY_ITEM", " is mGotInventoryListener");
	            mHelper.queryInventoryAsync(mGotInventoryListener);
	       }
			}
	 };
	 //callback class when we got the purchase information from google server.
	 static IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener()
	 {
         public void onQueryInventoryFinished(IabResult result,Inventory inventory) 
         {
             Log.d(TAG, "Query inventory finished.");
      
             // Have we been disposed of in the meantime? If so, quit.
             if (mHelper == null) return;
      
         	if (result.isFailure()) {return;}
      
			Log.d(TAG, "Query inventory was successful.");
			Log.d(TAG, "myItemList size= "+myItemList.size());

			// Consumes only the first listed SKU that is owned, then returns, so other owned items
			// wait for a later query. For example, with list [a, b] and both owned, only a is
			// consumed.
			for(int i=0;i<myItemList.size();i++)
			{
				 Purchase ownedPurchase= inventory.getPurchase(myItemList.get(i));

	        	 if ((ownedPurchase != null) && verifyDeveloperPayload(ownedPurchase)) 
	        	 {
			        Log.d(TAG, "have "+myItemList.get(i)+" Consuming it.");
				    mHelper.consumeAsync(inventory.getPurchase(myItemList.get(i)),mConsumeFinishedListener);
				    return;
				 }
			}
			Log.d(TAG, "Initial inventory query finished; enabling main UI.");
         }
	 };
	 static IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener()
     {
          public void onConsumeFinished(Purchase purchase, IabResult result)
          {
               if (result.isSuccess()) 
               {  
   		        Log.d("MY_ITEM", " is IsPaymentItem");
            	   // Stays true until reSetPaymentItem is called. The consumed purchase is not
            	   // stored, so MyItemName reports the last SKU passed to PayItemByGooglePlay.
            	   IsPaymentItem = true;
       		  }
          }
    };
	 /** Verifies the developer payload of a purchase; currently every purchase is accepted. */
    static boolean verifyDeveloperPayload(Purchase p) 
    {
           String payload = p.getDeveloperPayload();
           return true;
    }
}
