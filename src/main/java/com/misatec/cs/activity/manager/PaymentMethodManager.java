/*
 * Keeps one process-wide copy of all payment methods. getInstance lazily creates the single
 * manager, and the first list request loads every method from the DAO into a static field that
 * later calls return as is.
 */
package com.misatec.cs.activity.manager;

import com.misatec.cs.biz.dao.PaymentMethodDao;
import com.misatec.cs.biz.dao.impl.PaymentMethodDaoImpl;
import com.misatec.cs.entities.PaymentMethod;

import java.util.List;

public class PaymentMethodManager {

    private static List<PaymentMethod> paymentMethodList;

    private static PaymentMethodManager mInstance;


    public static PaymentMethodManager getInstance(){
        if(mInstance == null) {
            mInstance = new PaymentMethodManager();
        }
        return mInstance;
    }

    public List<PaymentMethod> getPaymentMethodListOutUIThread() {
        // If the DAO returned null, the cache stays empty and the next call queries again.
        if(paymentMethodList == null) {
            PaymentMethodDao paymentMethodDao = new PaymentMethodDaoImpl();
            paymentMethodList = paymentMethodDao.getAllPaymentMethod();
        }
        return paymentMethodList;
    }
}
