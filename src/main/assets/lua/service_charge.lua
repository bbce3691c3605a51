-- Fees of the Financial Services Bureau (財政局收費) for contracts drawn up by its notary.
-- Rules used (simplified):
--  * engineering or labour contract: stamp duty 0.5% of the contract amount;
--  * lease: stamp duty 0.5% of the total rent;
--  * notary fee: 0.1% of the amount, at least 100 MOP;
--  * fractions of a pataca count as one pataca.
-- Both functions take the amount and return stamp duty, notary fee, total.

dofile("assets/lua/amounts.lua")

local function charge(amount)
    amount = tonumber(amount) or 0
    local stamp = ceil(amount * 0.005)
    local fee = math.max(ceil(amount * 0.001), 100)
    return money(stamp), money(fee), money(stamp + fee)
end

function laborAndEngineering(amount)
    return charge(amount)
end

function lease(amount)
    return charge(amount)
end
