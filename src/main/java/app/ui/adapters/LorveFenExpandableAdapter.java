package app.ui.adapters;

import android.widget.BaseExpandableListAdapter;

import com.microsoft.appcenter.analytics.Analytics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import no.selnevex.fortolling.kvoteapp.model.calculation.LorveFenForCalc;

public abstract class LorveFenExpandableAdapter extends BaseExpandableListAdapter {

    public final String screenName;
    public final List<LorveFenForCalc> lorveFen;

    public LorveFenExpandableAdapter(String screenName, List<LorveFenForCalc> lorveFen) {
        this.screenName = screenName;
        this.lorveFen = lorveFen;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
        // groupPosition indexes lorveFen directly, so groups must follow the list order. For
        // example, screen "Calc" and goods "Wine" log the event "Screen : Calc" with Action
        // "Wine_CLICKED".
        String goodsName = lorveFen.get(groupPosition).getName();
        String action = goodsName + "_CLICKED";
        Map<String, String> properties = new HashMap<>();
        properties.put("Action", action);
        Analytics.trackEvent("Screen : " + screenName, properties);
    }
}
