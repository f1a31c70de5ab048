/*
 * Replaces stored information with the given list: clears it, saves each item's quota group, then
 * each item's goods.
 */
package app.information

import no.selnevex.fortolling.kvoteapp.model.information.LorveFenDto

suspend fun InformationDatabaseService.saveLorveFenList(lorveFen: List<LorveFenDto>) {
	deleteInformation()
	val quotaGroups = lorveFen.map { lorveFenItem: LorveFenDto -> lorveFenItem.quota.quotaGroup }
	saveQuotaGroups(quotaGroups)
	for (lorveFenItem in lorveFen) {
		saveGoods(lorveFenItem)
	}
}
