package nordebex;

import app.rx.convert.BaseModel;

/**
 * Has no state or methods. It only fills the model slot of NordeBexPresenter.
 */
public class NordeBexModel implements BaseModel {

}
