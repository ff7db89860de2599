package app.listeners

class TransactionTracker
