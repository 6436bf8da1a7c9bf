package gsdk.impl.compliance.agegate

/**
 * The age gate screens.
 */
enum class AgeGateWindowType {
    NotSatisfy, DateSelect, AgeConfirm, YearSelect, Network
}
