/*
 * Turns a JumpBean's forward text into an Intent and starts it. appJump trims the text and lets
 * LinkBean classify it. It then builds either a web-page intent carrying url and title, or,
 * through nativeIntent, a screen picked by the link's catalog with its id and params as extras.
 * byName builds every intent from a class name under one package prefix, and isNumber checks the
 * catalogs that need digit ids.
 */
package com.app.sportydy.function.jump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.Map;

/**
 * Opens the screen a link names. http(s) links open in CommonlyH5Activity; android://catalog/id?k=v
 * links open the native screen of their catalog; any other text is ignored. Screens are named by
 * class name, so this router doesn't depend on them being built.
 */
public class AppJumpUtils {
    private static final String PKG = "com.app.sportydy.function.";
    private static final AppJumpUtils INSTANCE = new AppJumpUtils();

    public static AppJumpUtils getInstance() {
        return INSTANCE;
    }

    public void appJump(Context context, JumpBean bean) {
        if (context == null || bean == null || TextUtils.isEmpty(bean.getForward())) {
            return;
        }
        String forward = bean.getForward().trim();
        LinkBean link = new LinkBean(forward);
        Intent intent = null;
        // A value of 2 sends the whole trimmed forward to the web screen and 1 goes to the native
        // routes. Any other value leaves intent null, so the call returns without starting
        // anything.
        if (link.isOriginJump() == 2) {
            intent = byName(context, "home.activity.CommonlyH5Activity");
            intent.putExtra("url", forward);
            intent.putExtra("title", bean.getName());
        } else if (link.isOriginJump() == 1) {
            intent = nativeIntent(context, link, bean);
        }
        if (intent == null) {
            return;
        }
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The native screen of the link's catalog, or null for a catalog or id it can't open. */
    private Intent nativeIntent(Context context, LinkBean link, JumpBean bean) {
        // A null catalog becomes the empty string, which matches no case and falls to default.
        // Lowercasing makes "Goods" and "goods" the same route.
        String catalog = link.getCatalogName() == null ? "" : link.getCatalogName().toLowerCase();
        String id = link.getDetailId();
        Map<String, String> params = link.getParams();
        Intent intent;
        switch (catalog) {
            case "product":
            case "goods":
                if (id == null) return null;
                intent = byName(context, "shopping.activity.ProductDetailActivity");
                intent.putExtra("id", id);
                return intent;
            case "match":
                if (id == null) return null;
                intent = byName(context, "shopping.activity.MatchDetailActivity");
                intent.putExtra("id", id);
                return intent;
            case "brand":
                if (id == null) return null;
                intent = byName(context, "shopping.activity.ShopBrandActivity");
                intent.putExtra("brandId", id);
                return intent;
            case "category":
            case "classify":
                // If LinkBean gives id 12 and params name=Shoes, the extras are CategoryId 12 and
                // name Shoes. Without a name param, the bean's name is used.
                if (!isNumber(id)) return null;
                intent = byName(context, "shopping.activity.MallClassifyActivity");
                String name = params != null && params.get("name") != null ? params.get("name") : bean.getName();
                intent.putExtra("name", name);
                intent.putExtra("CategoryId", id);
                if (params != null && params.get("itemCategoryId") != null) {
                    intent.putExtra("ItemCategoryId", params.get("itemCategoryId"));
                }
                return intent;
            case "hotel":
                // The booking screens read the banner position of their own banners as "id".
                id = isNumber(id) ? id : bean.getId();
                if (!isNumber(id)) return null;
                intent = byName(context, "hotel.activity.BookingHotelActivity");
                intent.putExtra("id", id);
                return intent;
            case "ticket":
            case "flight":
                id = isNumber(id) ? id : bean.getId();
                if (!isNumber(id)) return null;
                intent = byName(context, "ticket.activity.BookingTicketActivity");
                intent.putExtra("id", id);
                return intent;
            case "welfare":
                // A welfare link without an id opens the list. With an id it falls into the topic
                // case below, so a welfare id that is not digits returns null rather than the
                // list.
                if (id == null) {
                    return byName(context, "welfare.activity.WelfareListActivity");
                }
                // fall through: a welfare with an id is its detail
            case "topic":
            case "special":
                if (!isNumber(id)) return null;
                intent = byName(context, "welfare.activity.SpecialDetailActivity");
                // This is the only route that sends id as an int. isNumber's 9-digit cap keeps the
                // value below Integer.MAX_VALUE, so parseInt cannot throw here.
                intent.putExtra("id", Integer.parseInt(id));
                return intent;
            case "activity":
            case "events":
                return byName(context, "home.activity.EventListActivity");
            case "search":
                return byName(context, "home.activity.HomeSearchActivity");
            default:
                return null;
        }
    }

    private static Intent byName(Context context, String cls) {
        // setClassName checks nothing when the intent is built, so a class that does not exist
        // only fails at startActivity, with ActivityNotFoundException.
        return new Intent().setClassName(context, PKG + cls);
    }

    private static boolean isNumber(String s) {
        // Accepts 1 to 9 ASCII digits and nothing else, so null, "-1", "1.5" and a 10-digit id all
        // fail.
        return s != null && s.matches("[0-9]{1,9}");
    }
}
