/*
 * Adds no members and links BaseModel to ConcreteModel.
 */
package legacy;

public class IntermediateModel extends BaseModel {

}
