/*
 * Adds nothing to RootModel and serves as IntermediateModel's base class.
 */
package legacy;

import app.vision.RootModel;

public class BaseModel extends RootModel {

}
