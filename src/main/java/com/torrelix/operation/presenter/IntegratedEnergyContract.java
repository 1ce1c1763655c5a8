/*
 * The model-side contract for the integrated-energy screen. Each call takes the fragment, used for
 * lifecycle binding, and a callback that receives the result.
 */
package com.torrelix.operation.presenter;

import com.torrelix.common.base.fragment.BaseTitleFragment;
import com.torrelix.common.base.model.Model;
import com.torrelix.common.net.ResponseCallback;

public interface IntegratedEnergyContract extends Model {

    void loadIntegratedIndex(String stationId, BaseTitleFragment context, ResponseCallback callback);

    void loadIntegratedRun(String stationId, String date, BaseTitleFragment context, ResponseCallback callback);
}
