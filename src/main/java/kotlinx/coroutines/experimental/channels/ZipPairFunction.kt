/*
 * A stateless shared function object that packs two values into a Pair, in order.
 */
package kotlinx.coroutines.experimental.channels

private object ZipPairFunction : Function2<Any?, Any?, Pair<Any?, Any?>> {
    public override operator fun invoke(e1: Any?, e2: Any?): Pair<Any?, Any?> = Pair(e1, e2)
}
