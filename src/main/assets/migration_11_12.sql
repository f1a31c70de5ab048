/* Step 11 to 12: no statements; the reference tables are rebuilt by step 12 to 13. */
