/*
 * Defines the request and response objects passed through CocosActivity.request, and a base class
 * that routes an action name to a public method of the same name on its subclass by reflection. A
 * request holds the action name and its parsed JSON data. The response collects a numeric code and
 * JSON data, and it serialises both as one object with the code under "c". Subclasses add handler
 * methods, and the activity tries its dispatchers one after another.
 */
package com.brabelor.cocos;

import android.app.Activity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionDispatcher {
    public static class ActionRequest {
        public String action;
        public JSONObject data = null;
        public ActionRequest(String act,String dt){
            // Text that is not valid JSON gives an empty object, so the request never fails here;
            // handlers fail later, when getXxx asks for a required key.
            data = paseData(dt);
            action = act;
        }
        public JSONObject paseData(String dt){
            JSONObject ret = null;
            try{
                ret = new JSONObject(dt);
            }catch (JSONException e) {
                ret = new JSONObject();
            }
            return ret;
        }
    }
    
    /**
     * Codes sent back under "c": 1 means success, 0 is the generic failure and the starting value,
     * and the negative codes are for bad JSON and for actions with no body.
     */
    public static final int RET_ERROR = 0;
    public static final int RET_SUCCESS = 1;
    public static final int RET_ERROR_JSON_ERROR = -1;
    public static final int RET_ERROR_UNIMPLEMENT = -2;
    
    /**
     * Fixed reply used when the code cannot be written into data; it carries RET_ERROR.
     */
    public static final String RET_DEFAULT = "{\"c\":0}";
    public static class ActionResponse {
        public int code = RET_ERROR;
        public JSONObject data = new JSONObject();
        public ActionResponse(){
            this.code = RET_ERROR;
        }
        @Override
        public String toString(){
            try {
                // The code is written into data itself, so any handler key "c" is overwritten and
                // the reply is one flat object, e.g. "d" 5 and "c" 1 together.
                data.put("c", code);
            } catch (JSONException e) {
                return RET_DEFAULT;
            }
            return data.toString();
        }
    }

    protected Activity mActivity = null;
    protected Class<?> mClass = null;
    public ActionDispatcher(Activity act){
        mActivity = null;
        // getClass gives the runtime subclass, so getMethod in handleAction finds the handler
        // methods of SystemActions and other subclasses, not only the ones on this base class.
        mClass = this.getClass();
        mActivity = act;
    }
    public Activity getActivity(){
        return mActivity;
    }
    // Dispatches by reflection to a public method named after the action
    public boolean handleAction(ActionRequest req,ActionResponse res){
        // This is false when no method matches or the handler throws, for example a JSONException
        // for a missing key, wrapped as InvocationTargetException. A handler that throws leaves
        // RET_ERROR in res, whatever code it set before. The caller then tries the next dispatcher.
        Boolean ret = false;
        try {
            // Only public methods whose parameters are exactly (ActionRequest, ActionResponse)
            // match, so helpers such as getActivity() are never dispatched to.
            Method method = mClass.getMethod(req.action, new Class[]{ActionRequest.class,ActionResponse.class});
            ret = (Boolean)method.invoke(this, new Object[]{req,res});
        } catch (NoSuchMethodException e) {
            ret = false;
        } catch (IllegalArgumentException e) {
            ret = false;
        } catch (IllegalAccessException e) {
            ret = false;
        } catch (InvocationTargetException e) {
            res.code = RET_ERROR;
            ret = false;
        }
        return ret;
    }
    
    /**
     * Casts the stored activity, so both thread helpers require it to be a CocosActivity.
     */
    public void runOnUiThread(Runnable action){
        ((CocosActivity)mActivity).runOnUiThread(action);
    }
    
    public void runOnGLThread(Runnable action){
        ((CocosActivity)mActivity).runOnGLThread(action);
    }

}
