package no.selnevex.fortolling.kvoteapp.model.calculation
