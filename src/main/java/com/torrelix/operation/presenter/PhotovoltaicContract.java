/*
 * The model-side contract for the photovoltaic screen. Like the integrated-energy contract, each
 * call takes the fragment for lifecycle binding and a callback for the result.
 */
package com.torrelix.operation.presenter;

import com.torrelix.common.base.fragment.BaseTitleFragment;
import com.torrelix.common.base.model.Model;
import com.torrelix.common.net.ResponseCallback;

public interface PhotovoltaicContract extends Model {
    void loadPhotovoltaicEnv(String stationId, BaseTitleFragment context, ResponseCallback callback);

    void loadPhotovoltaicWorkCondition(String stationId, String date, BaseTitleFragment context, ResponseCallback callback);
}
