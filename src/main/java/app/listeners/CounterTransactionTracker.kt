package app.listeners

class CounterTransactionTracker
