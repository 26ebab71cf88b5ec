/*
 * Final class with no members, which the asset pack graph uses as one provider's type parameter.
 */
package oblanex;

public final class AssetPackConstants {
}
