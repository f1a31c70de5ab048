package no.selnevex.fortolling.kvoteapp.model.declaration
