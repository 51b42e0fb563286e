/*
 * Receives the card request made by ChatShowView.loadCards and fills the view with the cards and
 * their default price.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.SayHelloResponse;
import com.dorvimex.yueding.bean2.CardInfo;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataLoader;

import java.util.List;

class CardLoadCallback extends DataLoader.SimpleListener<SayHelloResponse> {
    final ChatShowView showView;
    CardLoadCallback(ChatShowView showView) {
        this.showView = showView;
    }

    @Override
    public void onSuccess(SayHelloResponse t, String url) {
        // A null response changes nothing, so the view's loading indicator stays visible.
        if (t != null) {
            List<CardInfo> cards = t.getCardBeanList();
            showView.showCards(cards, t.getCardDefaultCoin());
            showView.setPrice(t.getCardDefaultCoin());
        }
    }

    @Override
    public void onError(VolleyError error, String url) {
        // On a network error, a SayHelloResponse for the same URL is loaded through
        // ApiManager.loadObject and shown like a fresh result. If there is none, an empty card set
        // with default 100 is shown and setPrice is not called, so the label keeps its value.
        SayHelloResponse response = (SayHelloResponse) ApiManager.getInstance().loadObject(url, SayHelloResponse.class);
        if (response != null) {
            List<CardInfo> cardBeanList = response.getCardBeanList();
            showView.showCards(cardBeanList, response.getCardDefaultCoin());
            showView.setPrice(response.getCardDefaultCoin());
        } else {
            showView.showCards(null, 100);
        }
    }
}
