/*
 * Fills a rule dialog with the competition rule text from a config request. The error path also
 * parses the raw response body, so rule text that arrives with an error status is still shown. If
 * no rule text is found on either path, the loading view stays visible.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.ConfigResponse;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataLoader;

class CompetitionRuleCallback extends DataLoader.SimpleListener<ConfigResponse>{
  final RuleDialog dialog;
  
  CompetitionRuleCallback(RuleDialog ruleDialog)
  {
    this.dialog = ruleDialog;
  }
  
  @Override
  public void onError(VolleyError error, String json)
  {
    // Parses the body by hand, because no response object is passed on the error path.
    ConfigResponse response = (ConfigResponse)ApiManager.getInstance().loadObject(json, ConfigResponse.class);
    if ((response != null) && (response.getCompetitionRule() != null))
    {
      this.dialog.ruleDetailText.setText(response.getCompetitionRule());
      this.dialog.loadingView.setVisibility(8);
    }
  }
  
  @Override
  public void onSuccess(ConfigResponse response, String json)
  {
    if ((response != null) && (response.getCompetitionRule() != null))
    {
      this.dialog.ruleDetailText.setText(response.getCompetitionRule());
      this.dialog.loadingView.setVisibility(8);
    }
  }
}
