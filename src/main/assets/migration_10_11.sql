/* Step 10 to 11: no statements; the reference tables are rebuilt by step 12 to 13. */
