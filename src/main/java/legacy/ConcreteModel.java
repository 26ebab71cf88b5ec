/*
 * Declares no members, so everything comes from IntermediateModel.
 */
package legacy;

public class ConcreteModel extends IntermediateModel {

}
