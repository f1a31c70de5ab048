/*
 * Lists the three modes a calculation can run in: declaration, quota or receipt.
 */
package no.selnevex.fortolling.kvoteapp.model.enums

enum class CalculationMode
{
    DECLARATION,
    QUOTA,
    RECEIPT;
}
